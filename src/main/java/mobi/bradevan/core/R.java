package mobi.bradevan.core;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class string {
        public static final int app_name=0x7f020001;
        public static final int hello=0x7f020000;
    };
}
