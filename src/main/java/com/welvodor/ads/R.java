package com.welvodor.ads;

public final class R {
	public static final class string {
		public static final int app_name=0x7f040000;
	}
	public static final class layout {
		   public static final int banner=0x7f030000;
	}
	public static final class id {
		   public static final int webviewMandoBanner=0x7f050007;
    }
	public static final class drawable {
		   public static final int animal_tycoon=0x7f020000;
		   public static final int love_test_calculator_vampire=0x7f020040;
	}
}
