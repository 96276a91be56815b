/*
 * Animates one wallpaper sprite whose bitmap is a horizontal strip of equal animation frames. The
 * constructor reads per-sprite speed, direction, frame count and frame delay from string-array
 * resources indexed by the id. Each render call advances the frame on a timer, moves the sprite
 * every other call, turns it one degree toward its heading, and draws it rotated. Callers can
 * steer it for a while through the set_temp_ methods and set_temp_counter.
 */
package com.lanronex.roseparallaximagelivewallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

import java.util.Random;

public class Sprite {
	private int id;
	private Bitmap sprite_bitmap;
	private Point position;
	private int sprite_width;
	private int sprite_height;
	private int x_direction;
	private int y_delta;
	private int y_direction;
	private int x_delta;
	private int frames_number;
	private int frame_current;
	private long frame_life_time;
	private long timer;
	private Random random_generator;
	private Rect draw_rect;
	private boolean step_skip;
	private int angle_current;
	private boolean move;
	private int temp_gravity_direction;
	private int temp_wind_direction;
	private int temp_counter;
	/**
	 * Holds -1 and 1, so a random index picks a vertical direction.
	 */
	private int[] directions;

	public Sprite(Context context,int id, Bitmap bitmap, Point position,
			float draw_window_aspect) {
		this.x_direction=0;
		this.y_delta=0;
		this.y_direction=0;
		this.temp_gravity_direction=0;
		this.temp_wind_direction=0;
		this.temp_counter=0;
		this.x_delta=0;
		this.timer=0;
		this.frame_life_time=0;
		this.sprite_width=0;
		this.sprite_height=0;
		this.random_generator=new Random();
		this.id=id;
		this.directions=new int[2];
		this.directions[0]=-1;
		this.directions[1]=1;
		this.step_skip=false;
		// Speed is the resource value plus a random 0 to 2. When a lookup or parse fails, the
		// field keeps the zero set above.
		try{
			this.x_delta=Integer.valueOf(context.getResources().getStringArray(R.array.wind_power)[id])+random_generator.nextInt(3);
		}catch(Exception ignore){
			
		}
		try{
			this.y_delta=Integer.valueOf(context.getResources().getStringArray(R.array.gravity_power)[id])+random_generator.nextInt(3);
		}catch(Exception ignore){
			
		}
		try{
			this.x_direction=Integer.valueOf(context.getResources().getStringArray(R.array.wind_direction)[id]);
		}catch(Exception ignore){
			
		}
		try{
			this.y_direction=Integer.valueOf(context.getResources().getStringArray(R.array.gravity_direction)[id]);
		}catch(Exception ignore){
			
		}
		try{
			this.frames_number=Integer.valueOf(context.getResources().getStringArray(R.array.sprite_frames)[id]);
		}catch(Exception ignore){
			
		}
		try{
			this.frame_life_time=Long.valueOf(context.getResources().getStringArray(R.array.frame_delay)[id]);
		}catch(Exception ignore){
			
		}
		this.draw_rect=new Rect(0,0,0,0);
		this.timer=0;
		this.frame_current=0;
		// The Point is stored as given, so the position setters change the caller's object too.
		this.position=position;
		this.sprite_bitmap=bitmap;
		this.sprite_height=bitmap.getHeight();
		// Frame width is the strip width divided by the frame count, rounded. For example, 250
		// pixels over 4 frames gives 62.5, which rounds to 63.
		this.sprite_width=round((double)bitmap.getWidth()/frames_number);
		this.draw_rect=new Rect(0,0,sprite_width, sprite_height);
	}
	/**
	 * Rounds half up for non-negative values: 33.33 gives 33 and 62.5 gives 63.
	 */
	private int round(double value){
		int value_int=(int)value;
		int result=0;
		double value_dec=value-value_int;
		if (value_dec<0.5){
			result=value_int;
		}else{
			result=value_int+1;
		}
		return result;
	}
	/**
	 * Heading of the current velocity in whole degrees from 0 to 359. For example, an x step of -3
	 * with a y step of 0 gives atan2 of 180 degrees.
	 */
	private int get_angle_new() {
		int val_temp = (int) Math.toDegrees(Math.atan2(y_delta * y_direction,
				x_delta * x_direction));
		if (val_temp < 0)
			val_temp += 360;
		return val_temp;
	}

	public void render(Canvas canvas, int screen_x_delta) {
		long currentTime = System.currentTimeMillis();
		// Advances one frame once more than frame_life_time milliseconds have passed, wrapping
		// back to frame 0.
		if (currentTime > (timer + frame_life_time)) {
			timer = currentTime;
			frame_current++;
			if (frame_current >= this.frames_number)
				frame_current = 0;
		}
		// Selects the current frame's column in the strip.
		draw_rect.left = frame_current * sprite_width;
		draw_rect.right = draw_rect.left + sprite_width;
		// The move flag flips on each call, so position changes only on every second render.
		if (move) {
			// While temp_counter is above zero, the sprite moves at double speed in the temporary
			// directions, one step per move.
			if (temp_counter > 0) {
				this.set_x_position(this.position.x + temp_wind_direction
						* x_delta * 2);
				this.set_y_position(this.position.y + temp_gravity_direction
						* y_delta * 2);
				temp_counter--;
			} else {
				this.set_x_position(this.position.x + x_direction * x_delta);
				this.set_y_position(this.position.y + y_direction * y_delta);
			}
			// Turns one degree per move toward the heading. Once aligned, x_direction flips on
			// every other aligned move, which sets a new target angle.
			if (angle_current < get_angle_new())
				this.angle_current++;
			else if (angle_current > get_angle_new())
				this.angle_current--;
			else{
				if (!this.step_skip){
					x_direction *= -1;
					this.step_skip=true;
				}
				else
					this.step_skip=false;
			}
			move = false;
		} else
			move = true;
		
		Rect dest= new Rect(position.x + screen_x_delta, position.y, position.x
				+ screen_x_delta + sprite_width, position.y + sprite_height);
		// Save and restore keep the rotation from affecting later drawing on the canvas.
		canvas.save();
		// Rotates about the sprite's centre, shifted by the screen offset.
		canvas.rotate(angle_current, position.x + screen_x_delta + sprite_width/2, position.y + sprite_height/2);
		canvas.drawBitmap(sprite_bitmap, draw_rect,
				dest , null);
		canvas.restore();
		
	}
	private void default_trajectory(){
		// Changes direction only when a random 0 to 9 equals the id. The new x direction is -1, 0
		// or 1, and the new y direction is -1 or 1.
		if (random_generator.nextInt(10)==this.id){
			this.x_direction=random_generator.nextInt(3)-1;
			this.y_direction=directions[random_generator.nextInt(2)];
		}
	}
	public int getId() {
		return id;
	}

	public Point get_position() {
		return position;
	}

	public void set_position(Point position) {
		this.position = position;
	}

	public int get_y_position() {
		return position.y;
	}

	public int get_x_position() {
		return position.x;
	}

	public void set_y_position(int y) {
		position.y = y;
	}

	public void set_x_position(int x) {
		position.x = x;
	}

	public int get_width() {
		return sprite_width;
	}

	public int get_height() {
		return sprite_height;
	}

	public void set_temp_y_direction(int i) {
		this.temp_gravity_direction = i;
	}

	public int get_y_direction() {
		return this.y_direction;
	}

	public void set_temp_x_direction(int i) {
		this.temp_wind_direction = i;
	}

	public void set_temp_counter(int i) {
		this.temp_counter = i;
	}

	public int get_x_direction() {
		return x_direction;
	}
}
