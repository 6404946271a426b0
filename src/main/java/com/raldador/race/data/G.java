package com.raldador.race.data;

import com.raldador.tools.ScreenManager;

/**
 * 游戏配置数据
 * 
 */
public class G {
    /** 屏幕宽 */
    public static int           DEFAULT_SCREEN_WIDTH     = (int) ScreenManager.sharedScreenManager().getWidth();

    /** 屏幕高 */
    public static int           DEFAULT_SCREEN_HEIGHT    = (int) ScreenManager.sharedScreenManager().getHeight();

    /** 飘移加速上限 */
    public static final float   DRIFTACC_MAX             = 210f;

    /** 飘移加速速率 */
    public static final float   DRIFTACC_RATE            = 55f;

    /** 飘移减速速率 */
    public static final float   DRIFTACC_REDUCE          = 1f;

    /** 飘移加速成功的阈值 */
    public static final float   DRIFTACC_LIMIT           = 0f;

    /** 游戏中飘移给予奖励的漂移距离阈值 */
    public static final float[] GAME_DRIFT_AWARD_DIST    = new float[] { 150f, 250f, 400f };

    /** 摄像机注视角度 - 正常普通 */
    public static final float   CAMERA_NORMAL_LOOK_ANGLE = 0.100f;

    /** 摄像机的fov - 正常普通 */
    public static final float   CAMERA_NORMAL_FOV        = 1.400f;

    /** 摄像机飞行高度 - 正常普通 */
    public static final float   CAMERA_NORMAL_MOVE_UP    = 2.200f;

    /** 摄像机飞行距离 - 正常普通 */
    public static final float   CAMERA_NORMAL_MOVE_OUT   = 6.500f;

    /** 摄像机注视角度 - 氮气加速 */
    public static final float   CAMERA_NOS_LOOK_ANGLE    = 0.13962634f;

    /** 摄像机注视角度 - 金色标记 */
    public static final float   CAMERA_GOLD_LOOK_ANGLE   = 0.080f;

    /** 摄像机的fov - 金色标记 */
    public static final float   CAMERA_GOLD_FOV          = 1.400f;

    /** 摄像机飞行高度 - 金色标记 */
    public static final float   CAMERA_GOLD_MOVE_UP      = 4.000f;

    /** 摄像机飞行距离 - 金色标记 */
    public static final float   CAMERA_GOLD_MOVE_OUT     = 15.000f;

    /** 摄像机飞行高度 - 氮气加速 */
    public static final float   CAMERA_NOS_MOVE_UP       = 2.800f;

    /** 摄像机飞行距离 - 氮气加速 */
    public static final float   CAMERA_NOS_MOVE_OUT      = 15.000f;

    /** 竞速赛车位 */
    public static final float[][] CAR_START_POS             = new float[][] { { 0f, 0f }, { 10f, .667f }, { 30f, -.667f }, { 50f, .667f }, { 70f, -.667f }, { 90f, .667f }, { 110f, -.667f }, { 130f, .667f } };

    /** 护盾的提示时间 */
    public static final float   SHIELD_TIPS_DURING       = 2f;

    /** 跳转至3D看车界面的事件 */
    public static final String  CAR_VIEW_3D_TOUCH        = "CarView3D_TOUCH";
}
