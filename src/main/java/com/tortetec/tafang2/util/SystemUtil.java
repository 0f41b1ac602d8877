package com.tortetec.tafang2.util;

import com.tortetec.tafang2.GameActivity;
import com.wiyun.engine.types.WYRect;

import java.util.Random;

public class SystemUtil {

	/**系统主体的静态引用**/
	public static GameActivity activity;

	/**随机数**/
	public static final Random RANDOM = new Random();

	/**声音是否开启**/
    public static boolean isSondOpen = true;
    
    public  static int AD_HEIGHT = 0;

	/**
	 * 根据(x,y)的坐标获取地图中的一块
	 * 
	 * @param x 横坐标的位置
	 * @param y 纵坐标的位置
	 * @param width 切片的宽度
	 * @param height 切片的长度
	 */
	public static WYRect frameAt(int x, int y, float width, float height) {
		return WYRect.make(x * width, y * height, width, height);
	}


	/**
	 * 获取两点的直线距离
	 * @param x1 点1的x坐标
	 * @param y1 点1的y坐标
	 * @param x2 点2的x坐标
	 * @param y2 点2的y坐标
	 */
	public static double distance(double x1, double y1, double x2, double y2) {
		return Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
	}

	/**
	 * Returns degrees in (-180, 180] from point 1 to point 2, y up; e.g. (0,0)->(0,-1) gives -90.
	 */
	public static double getAngle(float px1, float py1, float px2, float py2) {
		//得到两点X的距离
		float x = px2 - px1;
		//得到两点Y的距离
		float y = py2 - py1;
		//算出斜边长
		double xie = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
		//得到cos值
		double cosAngle = x / xie;
		//通过反余弦函数求得弧度值
		double rad = Math.acos(cosAngle);
		//算出弧度对应的角度
		double angle = 180 / (Math.PI / rad);
		// acos alone gives only 0..180, so the sign of y picks the lower half.
		if (y < 0) {
			angle = -angle;
		} else if ((y == 0) && (x < 0)) {
			angle = 180;
		}
		return angle;
	}

	/**
     * 计算手机上敌人和炮塔实际的速度
     * @param screenWidth 屏幕宽度
     * @param speed 实际速度
     */
    public static int calSpeed(float screenWidth, int speed){
        // Speeds are tuned for an 800-wide screen; e.g. width 480, speed 10 gives 6 (truncated).
        float init = 800;
        float temp = screenWidth / init;
        int temp_speed = (int)(speed * temp);
        return temp_speed;
    }
}
