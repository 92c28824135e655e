/*
 * Declares the JNI entry points into the native makeitready library. The static block loads the
 * shared C++ runtime first and then the game library when the class is first initialized.
 */
package fi.solrarix.makeitready;

public class MakeitreadyLib {
    static {
        System.loadLibrary("gnustl_shared");
        System.loadLibrary("makeitready");
    }
    
    public static native void init(int width, int height);
    public static native void step();
    public static native void sormiliikkuu(int sormi, float x, float y );
    public static native void sormialas(int sormi, float x, float y );
    public static native void sormiylos(int sormi, float x, float y );
    public static native void tauolle();
    /**
     * Returns the string the activity saves in preferences, which lataatilastot reads back on the
     * next create.
     */
    public static native String kerrotallennettava();
    public static native void lataatilastot(String tila);
    public static native void takaisin();
    public static native int kysy();
    public static native int nuolinappi();
    
}
