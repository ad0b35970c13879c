package com.obratia.star.fate.uc;

/** 自动生成的帮助类，用于检查BuildConfig的信息
 */
public final class BuildConfig {
	/** 调试模式
	 */
	public final static boolean DEBUG = true;
}
