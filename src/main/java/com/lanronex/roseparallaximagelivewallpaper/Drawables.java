package com.lanronex.roseparallaximagelivewallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Loads and scales bitmaps from the asset root. The options and stream fields are static, so every
 * caller shares them.
 */
public class Drawables {

	public static ArrayList<Bitmap> sprites;
	private static Options options = new Options();
	private static Options bitmapOptions = new Options();
	private static InputStream is;
	
	public static void InitializeBitmaps(Context context,int display_width, int display_height){
		
		options.inPurgeable = true;
		bitmapOptions.inJustDecodeBounds = true;
		sprites = new ArrayList<Bitmap>();
		
		try {
			String[] list = context.getAssets().list("");
			int count = 0;
			for (int i=0;i<list.length;i++){
				// Only assets whose name contains "sprite" are loaded. The blank_stub asset is
				// kept at its decoded size, and the others are scaled to the screen.
				if (list[i].contains("sprite")){
					is = context.getAssets().open(list[i]);
					if (list[i].contains("blank_stub")){
						sprites.add(BitmapFactory.decodeStream(is, null, options));
						is.close();
					}else{
						BitmapFactory.decodeStream(is, null, bitmapOptions);
						is.close();
						is = context.getAssets().open(list[i]);
						int sprite_ratio = Integer.parseInt(context.getResources().getStringArray(R.array.sprite_size)[count]);
						int sprite_frames = Integer.parseInt(context.getResources().getStringArray(R.array.sprite_frames)[count]);
						
						// shrink the width until it splits evenly into the frame count
						for (int z=0;z<101;z++){
							// Scaled height is display_height*sprite_ratio/100, and width keeps
							// the aspect ratio. Width is then cut by z pixels until it divides
							// evenly by sprite_frames. Example: height 1000, ratio 20, bounds
							// 400x100 and 3 frames give 800, then 798 (266 per frame).
							if (isInt((double)((display_height*sprite_ratio/100*bitmapOptions.outWidth)/bitmapOptions.outHeight-z)/sprite_frames)){
								 sprites.add(Bitmap.createScaledBitmap(BitmapFactory.decodeStream(is, null, options),((display_height*sprite_ratio/100*bitmapOptions.outWidth)/bitmapOptions.outHeight-z), (display_height*sprite_ratio/100), true));
								 // Ends the loop after the first fit. If no z in 0..100 fits, the
								 // asset adds no sprite.
								 z=101;
							}
						
						}
						
						is.close();
					}
					count++;
				}
			  
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
  
	}
	
	/**
	 * True when the value has no fractional part.
	 */
	private static boolean isInt(double check){
		if(check-(double)((int)check) == 0.0) 
		{
		    return true;
		}else 
		{
			return false;
		}
	}
	
	/**
	 * Scales an asset against the given target size, keeping its aspect ratio. The dimension that
	 * exceeds the target by more is matched; equal excess decodes unscaled.
	 */
	public static Bitmap getBitmap(Context context,String path,int display_width, int display_height){
		
		Bitmap background_temp;
		bitmapOptions.inJustDecodeBounds = true;
		
		 try {
			 is = context.getAssets().open(path);
			 BitmapFactory.decodeStream(is, null, bitmapOptions);
			 is.close();
			 is = context.getAssets().open(path);
		} catch (IOException e) {
			e.printStackTrace();
		}
		 
		 float bitmap_ratio = (float)bitmapOptions.outWidth/(float)bitmapOptions.outHeight;
		 if (bitmapOptions.outHeight - display_height > bitmapOptions.outWidth - display_width ){
			 background_temp = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(is, null, options),(int)((float)display_height*(float)bitmap_ratio) , display_height, true);
		 }else if (bitmapOptions.outHeight - display_height < bitmapOptions.outWidth - display_width ){
			 // An image narrower than the target is stretched to the target width. Otherwise it is
			 // matched to the target height, as in the first branch.
			 if (bitmapOptions.outWidth - display_width < 0){
				 background_temp = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(is, null, options), display_width, (int)((float)display_width/(float)bitmap_ratio), true);
			 }else{
				 background_temp = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(is, null, options),(int)((float)display_height*(float)bitmap_ratio) , display_height, true);
			 }
		 }else{
			 background_temp = BitmapFactory.decodeStream(is, null, options);
		 }
		 try {
			 is.close();
		 } catch (IOException e) {
			 e.printStackTrace();
		 }
		 
		 return background_temp;
		 
		 
	}
	

}
