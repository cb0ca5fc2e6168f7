/*
 * Global settings: the save file name and a mutable sound flag.
 */
package org.bralarel.bubbleocean.util;

public class Setting {
	
	/** 全局游戏保存文件名称*/
	public final static String filename = "Princess.savedata";
	
	/** 全局音效设置 */
	public static boolean soundEnabled = true;
}
