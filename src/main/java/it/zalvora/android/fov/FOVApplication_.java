/*
 * Application subclass whose onCreate runs an empty init_ hook before the parent's onCreate.
 */
package it.zalvora.android.fov;

public final class FOVApplication_
    extends FOVApplication
{


    @Override
    public void onCreate() {
        init_();
        super.onCreate();
    }

    private void init_() {
    }

}
