package com.beldavan.penguinlife;

public final class R {
public static final class string {
public static final int unityads_lib_name=0x7f050000;
public static final int unityads_tap_to_continue=0x7f050001;
public static final int unityads_mute_character=0x7f050002;
public static final int unityads_buffering_text=0x7f050003;
public static final int unityads_video_end_prefix=0x7f050004;
public static final int unityads_video_end_suffix=0x7f050005;
public static final int unityads_skip_video_prefix=0x7f050006;
public static final int unityads_skip_video_suffix=0x7f050007;
public static final int unityads_skip_video_text=0x7f050008;
public static final int unityads_default_video_length_text=0x7f050009;
public static final int app_name=0x7f05000a;
public static final int common_google_play_services_unknown_issue=0x7f05000b;
public static final int s1=0x7f05000c;
public static final int s2=0x7f05000d;
public static final int s3=0x7f05000e;
public static final int s4=0x7f05000f;
public static final int s5=0x7f050010;
public static final int s6=0x7f050011;
public static final int s7=0x7f050012;
public static final int gamehelper_sign_in_failed=0x7f050013;
public static final int gamehelper_app_misconfigured=0x7f050014;
public static final int gamehelper_license_failed=0x7f050015;
public static final int gamehelper_unknown_error=0x7f050016;
}
public static final class xml {
public static final int filepaths=0x7f040000;
}
public static final class attr {
public static final int adSize=0x7f010000;
public static final int adSizes=0x7f010001;
public static final int adUnitId=0x7f010002;
}
public static final class layout {
public static final int amoadsdk_framelayout_webview=0x7f030000;
public static final int amoadsdk_framelayout_webview_badge_22x22=0x7f030001;
public static final int amoadsdk_framelayout_webview_badge_44x44=0x7f030002;
public static final int amoadsdk_framelayout_webview_badge_88x44=0x7f030003;
public static final int amoadsdk_framelayout_webview_badge_inactive=0x7f030004;
public static final int amoadsdk_framelayout_webview_badge_none=0x7f030005;
public static final int amoadsdk_popup_unity=0x7f030006;
public static final int unityads_button_audio_toggle=0x7f030007;
public static final int unityads_button_pause=0x7f030008;
public static final int unityads_view_video_paused=0x7f030009;
public static final int unityads_view_video_play=0x7f03000a;
}
public static final class style {
public static final int Theme_IAPTheme=0x7f070000;
}
public static final class styleable {
public static final int[] AdsAttrs={
0x7f010000, 0x7f010001, 0x7f010002};
public static final int AdsAttrs_adSize=0;
public static final int AdsAttrs_adSizes=1;
public static final int AdsAttrs_adUnitId=2;
}
public static final class drawable {
public static final int app_banner=0x7f020000;
public static final int app_icon=0x7f020001;
public static final int trigger_fail_image=0x7f020002;
public static final int unityads_background_button_pause=0x7f020003;
public static final int unityads_icon_play=0x7f020004;
public static final int unityads_icon_speaker_base=0x7f020005;
public static final int unityads_icon_speaker_triangle=0x7f020006;
public static final int unityads_icon_speaker_waves=0x7f020007;
}
public static final class id {
public static final int ap_adview=0x7f080000;
public static final int pop_txtview=0x7f080001;
public static final int pop_btn1=0x7f080002;
public static final int pop_btn2=0x7f080003;
public static final int unityAdsMuteButtonSpeakerWaves=0x7f080004;
public static final int unityAdsMuteButtonSpeakerX=0x7f080005;
public static final int unityAdsPauseButton=0x7f080006;
public static final int unityAdsVideoView=0x7f080007;
public static final int unityAdsVideoSkipText=0x7f080008;
public static final int unityAdsVideoBufferingText=0x7f080009;
public static final int unityAdsVideoCountDown=0x7f08000a;
public static final int unityAdsVideoTimeLeftPrefix=0x7f08000b;
public static final int unityAdsVideoTimeLeftText=0x7f08000c;
public static final int unityAdsVideoTimeLeftSuffix=0x7f08000d;
public static final int unityAdsAudioToggleView=0x7f08000e;
}
public static final class integer {
public static final int google_play_services_version=0x7f060000;
}
}
