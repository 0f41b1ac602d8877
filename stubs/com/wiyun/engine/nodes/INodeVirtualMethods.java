/* Stand-in for WiEngine (com.wiyun.engine): calls a node hands on to Java. See README.md. */
package com.wiyun.engine.nodes;

public interface INodeVirtualMethods {

	void jDraw();

	void jOnEnter();

	void jOnEnterTransitionDidFinish();

	void jOnExit();
}
