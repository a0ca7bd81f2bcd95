/*
 * Adds frame deltas to a seconds total while running and formats that total as zero-padded
 * minutes:seconds:hundredths, reusing one StringBuilder for each call.
 */
package pl.renlenia.motocross.tool;

public class Timer {
	
	private boolean state;
	private float time;	
	private int minutes;
	private int seconds;
	private int hseconds;
	StringBuilder strB;
	
	
	public Timer(){
		strB = new StringBuilder();
		state = true;
		time = 0f;
		minutes = 0;
		seconds = 0;
	}
	
	public Timer(boolean state, float time){
		strB = new StringBuilder();
		this.state = state;
		this.time = time;
	}
	
	public void setTime(float time){
		this.time = time;
	}
	
	public float getTime(){
		return time;
	}
	
	public void setState(boolean state){
		this.state = state;
	}
	
	public boolean getState(){
		return state;
	}
	
	/**
	 * Example: time 125.37 gives minutes (125.37 % 3600) / 60 = 2, seconds 5 and hundredths 37, so
	 * the result is "02:05:37". Minutes restart from 0 after each hour.
	 */
	public String secToString(){
		minutes = (int)(time%3600/60);
		seconds = (int)(time%60);
		hseconds = ((int)(time*100))%100;
		// Empties the reused builder so the output of one call does not carry into the next.
		strB.delete(0, strB.length());
		if(minutes < 10){
			strB.append("0").append(Integer.toString(minutes)).append(":");
		}else{
			strB.append(Integer.toString(minutes)).append(":");
		}
		if(seconds < 10){
			strB.append("0").append(Integer.toString(seconds)).append(":");
		}else{
			strB.append(Integer.toString(seconds)).append(":");
		}
		if(hseconds < 10){
			strB.append("0").append(Integer.toString(hseconds));
		}else{
			strB.append(Integer.toString(hseconds));
		}
		return strB.toString();
	}
	
	/**
	 * Time advances only while state is true; setState(false) pauses the timer without resetting
	 * it.
	 */
	public void update(float delta) {
		if(state){
			time += delta;
		}
	}
}
