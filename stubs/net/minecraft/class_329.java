// Stand-in for the game's HUD: prints each title it is asked to show.
package net.minecraft;

public class class_329 {
    private int mFadeIn;
    private int mStay;
    private int mFadeOut;

    public void method_34001(int fadeIn, int stay, int fadeOut) {
        mFadeIn = fadeIn;
        mStay = stay;
        mFadeOut = fadeOut;
    }

    public void method_34004(class_2561 title) {
        System.out.println("title " + title + " " + mFadeIn + "/" + mStay + "/" + mFadeOut);
    }
}
