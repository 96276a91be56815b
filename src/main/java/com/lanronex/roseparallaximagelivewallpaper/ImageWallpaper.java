package com.lanronex.roseparallaximagelivewallpaper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Random;

/**
 * Live wallpaper with two background layers. Both shift with accelerometer tilt, and the first
 * also pans with the launcher page offset; sprites move on top.
 */
public class ImageWallpaper extends WallpaperService {
	
	@Override
	public Engine onCreateEngine(){
		return new ImageEngine(this);
	}
	
	class ImageEngine extends Engine implements SensorEventListener{
		
		private ArrayList<String> imageList = new ArrayList<String>();
		private Random randomGenerator = new Random();
		private int displayWidth,displayHeight;
		private Paint paint = new Paint();
		private float acc_x,acc_y;
		private int float_x1,float_y1,soundCurrent,float_x2,float_y2;
		private SensorManager sensorManager;
		private Bitmap background2,background1;
		private final Handler handler = new Handler();
		private int clickCount = 0;
		private Field[]  fields;
		private ArrayList<Sprite> sprites;
		private long startTime;
		private SoundPool soundPool;
		private int[] soundID;
		private Context context;
		private boolean soundsLoaded;
		private SharedPreferences prefs;
		/**
		 * 1 in portrait, -1 in landscape. It flips the sign of the tilt shift in draw and chooses
		 * which sensor axis feeds acc_x.
		 */
		private int ratio = 1;
		private float xOffset;
		private int xPixelOffset;
		
        /**
         * Drives the frame loop. draw() re-posts this runnable while the wallpaper is visible.
         */
        private final Runnable iteration = new Runnable(){
			public void run() {
				draw();
			}
        	
        };
        
		public ImageEngine(Context context) {
			
			this.context = context;
			
			prefs = PreferenceManager.getDefaultSharedPreferences(ImageWallpaper.this);
			
			// Collects background and foreground asset names in the order list("") returns them.
			// The "listNames" preference indexes into this list, and entry 3 is always used for
			// background2, so at least four must exist.
			try {
				String[] list = context.getAssets().list("");
				for (int i=0;i<list.length;i++){
					if (list[i].contains("background") || list[i].contains("foreground")){
						imageList.add(list[i]);
					}
				  
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			setTouchEventsEnabled(true);
      
		}
		
        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            
            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            handler.post(iteration);
            
        }
		
        @Override
        public void onTouchEvent(MotionEvent event) {
        	
            final int action = event.getAction();
            if (isVisible()){
	            switch (action) {
	            	case (MotionEvent.ACTION_DOWN) :

		            	// Splits the area within displayWidth/3 of the touch into four quadrants.
		            	// A sprite whose centre lies in one is pushed away from the touch for 20
		            	// ticks. Centres exactly on a quadrant edge match none.
		            	int radius = displayWidth/3;
		            	
		            	if (sprites != null){
	        				if (sprites.size()>0){
	        					for (Sprite sprite : sprites) {
	        						if (sprite.get_x_position()+(sprite.get_width()/2) > event.getX() - xPixelOffset - radius &&
	        								sprite.get_x_position()+(sprite.get_width()/2) < event.getX()- xPixelOffset &&
	        								sprite.get_y_position()+(sprite.get_height()/2) > event.getY() - radius &&
	        								sprite.get_y_position()+(sprite.get_height()/2) < event.getY()){
	        							sprite.set_temp_counter(20);
	        							sprite.set_temp_y_direction(-1);
	        							sprite.set_temp_x_direction(-1);
	        						}else if (sprite.get_x_position()+(sprite.get_width()/2) < event.getX() - xPixelOffset + radius &&
	        								sprite.get_x_position()+(sprite.get_width()/2) > event.getX() - xPixelOffset  &&
	        								sprite.get_y_position()+(sprite.get_height()/2) > event.getY() - radius &&
	        								sprite.get_y_position()+(sprite.get_height()/2) < event.getY()){
	        							sprite.set_temp_counter(20);
	        							sprite.set_temp_y_direction(-1);
	        							sprite.set_temp_x_direction(1);		        							
	        						}else if (sprite.get_x_position()+(sprite.get_width()/2) < event.getX()- xPixelOffset + radius &&
	        								sprite.get_x_position()+(sprite.get_width()/2) > event.getX()- xPixelOffset  &&
	        								sprite.get_y_position()+(sprite.get_height()/2) < event.getY() + radius &&
	        								sprite.get_y_position()+(sprite.get_height()/2) > event.getY()){
	        							sprite.set_temp_counter(20);
	        							sprite.set_temp_y_direction(1);
	        							sprite.set_temp_x_direction(1);	
	        						}else if (sprite.get_x_position()+(sprite.get_width()/2) > event.getX()- xPixelOffset - radius &&
	        								sprite.get_x_position()+(sprite.get_width()/2) < event.getX()- xPixelOffset &&
	        								sprite.get_y_position()+(sprite.get_height()/2) < event.getY() + radius &&
	        								sprite.get_y_position()+(sprite.get_height()/2) > event.getY()){
	        							sprite.set_temp_counter(20);
	        							sprite.set_temp_y_direction(1);
	        							sprite.set_temp_x_direction(-1);
	        						}
	        					}
	        		        }
		            	}
		            	
	            	break;

	            case (MotionEvent.ACTION_UP) :  

                // Two releases within 300 ms open the settings. A slower second tap becomes the
                // first tap of a new pair.
                if (++clickCount == 1) {
	                startTime = System.currentTimeMillis();

                } else if (clickCount == 2) {
	                long differenceTime = System.currentTimeMillis() - startTime;

	                // double tap opens the settings
	                if (differenceTime <= 300) {
	                	Intent launchActivity = new Intent(getApplicationContext(),SettingsActivity.class);
		   	            // Required because the activity is started from a service context rather
		   	            // than an activity.
		   	            launchActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		   	            startActivity(launchActivity);
		   	            clickCount = 0;
	          }else{
	     
		          clickCount = 1;
		          startTime = System.currentTimeMillis();
	          }

	    	}
	            break;
	            default:
	            	;
	            }
            }

        super.onTouchEvent(event);

        }

		private void draw() {
			
			long time_started = System.currentTimeMillis();
			
			final SurfaceHolder holder = getSurfaceHolder();
			Canvas c = null;
			try {
				c = holder.lockCanvas();
				if (c != null) {
					
					// Each layer eases toward acc*displayWidth/100. Layer 1 steps 2 px per frame
					// and layer 2 steps 1 px, so they drift at different speeds. Example: acc_x 5
					// on a 1080 px screen targets 54. The y targets also use displayWidth.
					if (float_x1 < (int)(acc_x*displayWidth/100)){
						float_x1 = float_x1 + 2;
					}
					if (float_x1 > (int)(acc_x*displayWidth/100)){
						float_x1 = float_x1 - 2;
					}
					if (float_y1 < (int)(acc_y*displayWidth/100)){
						float_y1 = float_y1 + 2;
					}
					if (float_y1 > (int)(acc_y*displayWidth/100)){
						float_y1 = float_y1 - 2;
					}
					if (float_x2 < (int)(acc_x*displayWidth/100)){
						float_x2 = float_x2 + 1;
					}
					if (float_x2 > (int)(acc_x*displayWidth/100)){
						float_x2 = float_x2 - 1;
					}
					if (float_y2 < (int)(acc_y*displayWidth/100)){
						float_y2 = float_y2 + 1;
					}
					if (float_y2 > (int)(acc_y*displayWidth/100)){
						float_y2 = float_y2 - 1;
					}

					c.drawColor(Color.BLACK);
					// xOffset is clamped to 0.1..0.9 of the spare width. Example: a 1404 px bitmap
					// on a 1080 px screen at xOffset 0.5 shifts left 162 px before tilt. Vertical
					// tilt is subtracted here and added for background2, so the layers move apart.
					c.drawBitmap(background1,-(((float) (xOffset>0.1?(xOffset<0.9?xOffset:0.9):0.1)*(background1.getWidth()- displayWidth))-ratio*float_x1), (displayHeight-background1.getHeight())/2-float_y1, null);
					// background2 stays centred horizontally and does not follow the page offset.
					c.drawBitmap(background2,-((background2.getWidth()- displayWidth)/2)-(ratio*float_x2), (displayHeight-background2.getHeight())/2+float_y2, null);
					
					if (sprites!=null){
						renderLayer(c);
					}

				}
			} finally {
				if (c != null) {
					try {
						holder.unlockCanvasAndPost(c);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
        	
			}
			
			long delta_y = 20 - (System.currentTimeMillis() - time_started);
			if (delta_y<0){
				
			}
			// Clearing first keeps at most one frame queued. With zero delay, frame pacing comes
			// only from lockCanvas; the loop stops while hidden and onVisibilityChanged restarts
			// it.
			handler.removeCallbacks(iteration);
			if (isVisible()) {
				handler.postDelayed(iteration,0);
			}  
			
		}
		
		/**
		 * Sprites live in a field twice the screen width. One leaving in its direction of travel
		 * re-enters on the opposite edge at a random position along that edge.
		 */
		private void renderLayer(Canvas c){
			for (Sprite sprite : sprites) {
				if (sprite.get_y_position()>displayHeight && sprite.get_y_direction()>0){
					sprite.set_y_position(-sprite.get_height());
					sprite.set_x_position(randomGenerator.nextInt(displayWidth*2));
				}else if (sprite.get_y_position()<0 && sprite.get_y_direction()<0){
					sprite.set_y_position(displayHeight);
					sprite.set_x_position(randomGenerator.nextInt(displayWidth*2));
				}
				
				if (sprite.get_x_position()>displayWidth*2 && sprite.get_x_direction()>0){
					sprite.set_x_position(-sprite.get_width());	
					sprite.set_y_position(randomGenerator.nextInt(displayHeight));
				}else if (sprite.get_x_position()<-sprite.get_width() && sprite.get_x_direction()<0){
					sprite.set_x_position(displayWidth*2);
					sprite.set_y_position(randomGenerator.nextInt(displayHeight));
				}
				
				sprite.render(c, xPixelOffset);
			}
		}
		
		/**
		 * Each sprite bitmap gets animations_number*10/100 copies. The default of 50 gives 5, and
		 * values under 10 give none.
		 */
		private void addObjects(){
			sprites = new ArrayList<Sprite>();
			for (int i = 0; i < Drawables.sprites.size(); i++) {
				
				if (prefs.getBoolean("animations_enabled", true)){
					for (int z = 0; z < ((prefs.getInt("animations_number", 50))*10/100); z++) {
						sprites.add(new Sprite(getApplicationContext(),i,Drawables.sprites.get(i),getPoint(i),0.0f));
					}	
				}
			}
		}

		/**
		 * sprite_position entries are "x/y" percentages. Preview spreads x over the full width
		 * from the centre; otherwise x spans half the width from displayWidth/4. One frame's width
		 * and the bitmap height are halved to centre the sprite. Any parse or index failure falls
		 * back to a random point.
		 */
		private Point getPoint(int count) {
			Point point;
			try{
				String[] sprite_cordinates = getResources().getStringArray(R.array.sprite_position)[count].split("/");
				if (isPreview()){
					point = new Point((displayWidth/2)+((displayWidth*Integer.valueOf(sprite_cordinates[0]))/100)-(Drawables.sprites.get(count).getWidth()/Integer.valueOf(getApplicationContext().getResources().getStringArray(R.array.sprite_frames)[count])/2), (displayHeight/2)+((displayHeight*Integer.valueOf(sprite_cordinates[1]))/100)-(Drawables.sprites.get(count).getHeight()/2));
				}else{
					point = new Point((displayWidth/4)+(((displayWidth/2)*Integer.valueOf(sprite_cordinates[0]))/100)-(Drawables.sprites.get(count).getWidth()/Integer.valueOf(getApplicationContext().getResources().getStringArray(R.array.sprite_frames)[count])/2), (displayHeight/2)+((displayHeight*Integer.valueOf(sprite_cordinates[1]))/100)-(Drawables.sprites.get(count).getHeight()/2));
				}
			}catch (Exception e) {
				point = new Point(randomGenerator.nextInt(displayWidth),randomGenerator.nextInt(displayHeight));
			}
			return point;
			
		}
		
        @Override
        public void onVisibilityChanged(boolean visible) {
        	
			if (visible) {
				
				// Preferences are re-read because settings may have changed while the wallpaper
				// was hidden.
				prefs = PreferenceManager.getDefaultSharedPreferences(ImageWallpaper.this);
				
				sensorManager.registerListener(this,
						sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
						SensorManager.SENSOR_DELAY_NORMAL);
				
				if (prefs.getBoolean("animations_enabled", true)){
					
					if (Drawables.sprites==null){
						// Sprite bitmaps are static and loaded once per process. The screen size
						// at the first load fixes their scale.
						Drawables.InitializeBitmaps(getApplicationContext(),displayWidth,displayHeight);
					}
					
					addObjects();
					
				}else{
					if (sprites!=null){
						sprites.clear();
					}
				}
				
				// Targets are 1.3 times the screen, leaving margin for panning and tilt.
				background1 = Drawables.getBitmap(context, imageList.get(Integer.valueOf(prefs.getString("listNames", "0"))),(int)((float)(displayWidth)*1.3),(int)((float)(displayHeight)*1.3));
				background2 = Drawables.getBitmap(context, imageList.get(3),(int)((float)(displayWidth)*1.3),(int)((float)(displayHeight)*1.3));
				
				handler.post(iteration);
				  
			}else {
				// Stops the sensor and the frame loop while hidden.
				sensorManager.unregisterListener(this);
				handler.removeCallbacks(iteration);
			}
			
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format,
                int width, int height) {
        	
            displayWidth = width;
            displayHeight = height;
            
            if (width>height){
            	ratio = -1;
            }else{
            	ratio = 1;
            }
            
            prefs = PreferenceManager.getDefaultSharedPreferences(ImageWallpaper.this);
			
            if (prefs.getBoolean("animations_enabled", true)){
            	if (Drawables.sprites==null){
					Drawables.InitializeBitmaps(getApplicationContext(),displayWidth,displayHeight);
				}
            	addObjects();
            }else{
				if (sprites!=null){
					sprites.clear();
				}
			}
            
            
			background1 = Drawables.getBitmap(context, imageList.get(Integer.valueOf(prefs.getString("listNames", "0"))),(int)((float)(displayWidth)*1.3),(int)((float)(displayHeight)*1.3));
			background2 = Drawables.getBitmap(context, imageList.get(3),(int)((float)(displayWidth)*1.3),(int)((float)(displayHeight)*1.3));
				

            super.onSurfaceChanged(holder, format, width, height);
            
        }
        
        @Override
        public void onOffsetsChanged(float xOffset, float yOffset,
                                     float xOffsetStep, float yOffsetStep,
                                     int xPixelOffset, int yPixelOffset){

            this.xPixelOffset = xPixelOffset;
            this.xOffset = xOffset;
            
        }

        @Override
        public void onDestroy(){
        	handler.removeCallbacks(iteration);
        	System.gc();
        }
        
        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
                super.onSurfaceDestroyed(holder);
                handler.removeCallbacks(iteration);
                System.gc();
        }

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

    	public void onSensorChanged(SensorEvent event) {
		    	if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER){
		    		// In landscape the sensor axes are swapped so tilt still maps to screen x and
		    		// y.
		    		if (ratio>0){
					    acc_x = event.values[0];
					    acc_y = event.values[1];
		    		}else{
		    			acc_x = event.values[1];
					    acc_y = event.values[0];
		    		}
		    	}
    	 }
    	
	}
}
