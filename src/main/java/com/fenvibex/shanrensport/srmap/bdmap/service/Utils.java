/*
 * Constants: string ids for three Baidu coordinate types, two int tags, and a float weight table.
 */
package com.fenvibex.shanrensport.srmap.bdmap.service;

public class Utils {

	/* 百度坐标系：CoorType_BD09LL，国测局坐标系：CoorType_GCJ02，百度墨卡托坐标系：CoorType_BD09MC */
	public static final String CoorType_BD09LL = "bd09ll";
	public static final String CoorType_GCJ02 = "gcj02";
	public static final String CoorType_BD09MC = "bd09";

	public static final int RECEIVE_TAG = 1;
	public static final int DIAGNOSTIC_TAG = 2;

	public static float[] EARTH_WEIGHT = { 0.1f,
			0.2f,
			0.4f,
			0.6f,
			0.8f };
	
}
