/*
 * Integer codes and lookup tables for video recording: finish and pause reasons, recorder states,
 * record paths, AR effect apply states and record modes. Parallel arrays hold speed choices,
 * countdown delays, total lengths, section counts and frame presets.
 */
package com.velsazo.mixv.camera.constants;

import com.velsazo.mixv.data.vo.VideoFrame;

public class RecordParams {
	public static final int RECORD_FINISH_TYPE_DEFAULT = 0;
	public static final int RECORD_FINISH_TYPE_COMPLETE = 1;   //录制完成
	public static final int RECORD_FINISH_TYPE_NOT_COMPLETE = 2;  //所有片段录制完成   未达到总时长

	public static final int RECORD_PAUSE_TYPE_CANCEL = 1;   //退出界面
	public static final int RECORD_PAUSE_TYPE_NOT_CANCEL = 2;   //未退出界面

	public static final int RECORD_STATE_STOP = 1;
	public static final int RECORD_STATE_STARTED = 2;
	public static final int RECORD_STATE_PAUSE = 3;
	public static final int RECORD_STATE_FINISH = 4;
	/**
	 * The state codes skip 5 and 6, which the record mode constants use, so state and mode values
	 * never collide.
	 */
	public static final int RECORD_STATE_PRE_RECORD_START = 7;
	public static final int RECORD_STATE_PRE_RECORD_END = 8;

	public static final int RECORD_PATH_NORMAL = 1001;
	public static final int RECORD_PATH_NG = 1002;

	//描述AR特效叠加状态
	public static final int AR_APPLY_STATE_DEFAULT = 0;
	public static final int AR_APPLY_STATE_STAR = 1;
	public static final int AR_APPLY_STATE_END = 2;
	public static final int AR_APPLY_STATE_CENCEL = 3;

	/**
	 * The names array and the values array are parallel: the same index picks a label and its
	 * speed factor, and index 2 is the unscaled 1.0.
	 */
	public static final String[] CAMERA_RECORD_VIDEO_SPEED_NAMES = {"极慢", "慢", "正常", "快", "极快"};
	/**
	 * The factors range from 0.2 up to 4.0, symmetric around 1.0 as 0.2/0.5 and 2.0/4.0 pairs plus
	 * 1.0 itself.
	 */
	public static final float[] CAMERA_RECORD_VIDEO_SPEED_VALUES = {0.2F, 0.5F, 1.0F, 2.0F, 4.0F};

	//录制模式：分段/自由
	public static final int RECORD_MODE_SECTION = 5;
	public static final int RECORD_MODE_FREE = 6;

	//定时器类型
	public static final long[] CAMERA_RECORD_DELAYS = {0, 3000, 6000};

	//总时长
	public static final long[] CAMERA_VIDEO_TOTAL_LENGTHS = {10, 180};

	//分段数量
	public static final int[] CAMERA_VIDEO_SECTION_COUNTS = {1, 2, 3, 4, 5, 0};

	/**
	 * Five VideoFrame presets in a fixed order, so an index into this array identifies a frame
	 * choice.
	 */
	public static final VideoFrame[] CAMERA_VIDEO_FRAME = {
					VideoFrame.HD,
					VideoFrame.CINEMA,
					VideoFrame.SQUARE,
					VideoFrame.PORTRAIT,
					VideoFrame.CIRCLE_BLACK
	};

	//默认选择的滤镜 Index
	public static final int DEFAULT_FILTER_INDEX = 10;

	public static final String ANALYTICS_EFFECT = "80004";
}
