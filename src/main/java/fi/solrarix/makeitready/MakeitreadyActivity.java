/*
 * Hosts the game view, loads saved statistics from private preferences on create, and on pause
 * tells the native side to pause, saves the string it returns under "tiedot" and stops music. The
 * static aktiviteetti field gives Soitin its access to assets and audio services.
 */
package fi.solrarix.makeitready;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

public class MakeitreadyActivity extends Activity {
	
	MakeitreadyView mView;
	
	/**
	 * Set in onCreate and null before then, so Soitin calls depend on onCreate having run.
	 */
	static MakeitreadyActivity aktiviteetti;
	
	public Soitin soitin = new Soitin();
	
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        
        mView = new MakeitreadyView(getApplication());
        setContentView(mView);
        
        aktiviteetti = this;
        
        soitin.init();
        

        
        // lataa tilastot
		
		SharedPreferences settings = getPreferences(MODE_PRIVATE);
		String tilastot = settings.getString("tiedot", "");
		
		MakeitreadyLib.lataatilastot(tilastot);
    }

    @Override protected void onPause() {
        super.onPause();
        mView.onPause();
        
        MakeitreadyLib.tauolle();
        
        // tallenna tilastot 
        
		SharedPreferences settings = getPreferences(MODE_PRIVATE);		
		SharedPreferences.Editor editor = settings.edit();		
		editor.putString("tiedot", MakeitreadyLib.kerrotallennettava());
		editor.commit();
		
		soitin.stopMusic();
        
    }

    @Override protected void onResume() {
        super.onResume();
        mView.onResume();
        
        MakeitreadyLib.takaisin();
        
        
    }
    
    public void onBackPressed() {
    	// Back closes the activity only when the native side returns 0.
    	if (MakeitreadyLib.nuolinappi() == 0) finish();
    	
    	
    }
    
    
}
