package com.lanronex.roseparallaximagelivewallpaper;

public final class R {
    public static final class array {
        public static final int frame_delay=0x7f060004;
        public static final int gravity_direction=0x7f060005;
        public static final int gravity_power=0x7f060006;
        public static final int imageValues=0x7f06000b;
        public static final int listNames=0x7f060009;
        public static final int listValues=0x7f06000a;
        public static final int sprite_frames=0x7f060000;
        public static final int sprite_position=0x7f060002;
        public static final int sprite_size=0x7f060001;
        public static final int trajectory_random=0x7f060003;
        public static final int wind_direction=0x7f060007;
        public static final int wind_power=0x7f060008;
    }
    public static final class attr {
        public static final int entryImages=0x7f010000;
    }
    public static final class drawable {
        public static final int aground1=0x7f020000;
        public static final int aground2=0x7f020001;
        public static final int aground3=0x7f020002;
        public static final int launcher=0x7f020003;
    }
    public static final class id {
        public static final int check=0x7f080002;
        public static final int exit_button=0x7f080006;
        public static final int image=0x7f080001;
        public static final int preview_button=0x7f080003;
        public static final int promotion_web_view=0x7f080000;
        public static final int rate_button=0x7f080005;
        public static final int seekBarPrefBarContainer=0x7f08000a;
        public static final int seekBarPrefUnitsLeft=0x7f080009;
        public static final int seekBarPrefUnitsRight=0x7f080007;
        public static final int seekBarPrefValue=0x7f080008;
        public static final int settings_button=0x7f080004;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int listitem=0x7f030001;
        public static final int main=0x7f030002;
        public static final int seek_bar_preference=0x7f030003;
    }
    public static final class raw {
        public static final int blank_stub=0x7f050000;
    }
    public static final class string {
        public static final int adjust_animations_number=0x7f07000a;
        public static final int adjust_animations_size=0x7f07000c;
        public static final int animations_category=0x7f070007;
        public static final int animations_enabled=0x7f070008;
        public static final int animations_number=0x7f070009;
        public static final int animations_size=0x7f07000b;
        public static final int backgrounds=0x7f07000d;
        public static final int exit=0x7f070006;
        public static final int news=0x7f070005;
        public static final int preview=0x7f070002;
        public static final int rate=0x7f070004;
        public static final int selectBackgrounds=0x7f07000e;
        public static final int settings=0x7f070003;
        public static final int wallpaperDescription=0x7f070001;
        public static final int wallpaperName=0x7f070000;
    }
    public static final class styleable {
        public static final int[] ImageListPreference={
            0x7f010000
        };
        public static final int ImageListPreference_entryImages=0;
    }
    public static final class xml {
        public static final int settings=0x7f040000;
        public static final int wallpaper=0x7f040001;
    }
}
