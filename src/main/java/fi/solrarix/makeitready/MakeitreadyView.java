/*
 * A GLSurfaceView that passes touch pointers and its renderer's callbacks to static MakeitreadyLib
 * calls, each with the pointer id and coordinates. A press or lift reports only the pointer named
 * by the event's action index. A move reports every pointer. The renderer calls init with the
 * surface size and step once per drawn frame.
 */
package fi.solrarix.makeitready;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class MakeitreadyView extends GLSurfaceView {

    public MakeitreadyView(Context context) {
        super(context);
        setRenderer(new Renderer());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The action index is only read for press and lift events, and the move loop reuses this
        // variable as its counter.
        int i = event.getActionIndex();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                MakeitreadyLib.sormialas(event.getPointerId(i), event.getX(i), event.getY(i));
                break;
            case MotionEvent.ACTION_MOVE:
                // A move event carries no single pointer and can hold positions for several
                // pointers, so each one is reported.
                for (i = 0; i < event.getPointerCount(); i++)
                    MakeitreadyLib.sormiliikkuu(event.getPointerId(i), event.getX(i), event.getY(i));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                MakeitreadyLib.sormiylos(event.getPointerId(i), event.getX(i), event.getY(i));
                break;
        }
        // Returning true for every action, including ones not handled here, keeps the rest of the
        // gesture coming to this view.
        return true;
    }

    private static class Renderer implements GLSurfaceView.Renderer {
        public void onDrawFrame(GL10 gl) {
            MakeitreadyLib.step();
        }

        public void onSurfaceChanged(GL10 gl, int width, int height) {
            // This runs on every size change, not only the first one.
            MakeitreadyLib.init(width, height);
        }

        public void onSurfaceCreated(GL10 gl, EGLConfig config) {}
    }
}
