/*
 * Holds parsed level values in four parallel lists. Setters append, and coordinates and rotation
 * are converted with Float.valueOf, so the n-th entries line up for one item only when each item
 * adds exactly one value to each list. Getters return the lists themselves, so callers see later
 * appends.
 */
package pl.renlenia.motocross.tool.parser;

import java.util.ArrayList;
import java.util.List;

public class ParserData {

	private List<String> item = new ArrayList<String>();
	private List<Float> xPoint = new ArrayList<Float>();
	private List<Float> yPoint = new ArrayList<Float>();
	private List<Float> rotation = new ArrayList<Float>();

	public List<String> getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item.add(item);
	}

	public List<Float> getxPoint() {
		return xPoint;
	}
	
	/**
	 * Text that is not a number makes Float.valueOf throw NumberFormatException.
	 */
	public void setxPoint(String x){
		this.xPoint.add(Float.valueOf(x));
	}

	public List<Float> getyPoint() {
		return yPoint;
	}
	
	public void setyPoint(String y){
		this.yPoint.add(Float.valueOf(y));
	}

	public List<Float> getRotation() {
		return rotation;
	}

	public void setRotation(String rotation) {
		this.rotation.add(Float.valueOf(rotation));
	}

	/**
	 * Empties all four lists so one object can be filled again.
	 */
	public void clear() {
		if (!item.isEmpty())item.clear();
		if (!xPoint.isEmpty())xPoint.clear();
		if (!yPoint.isEmpty())yPoint.clear();
		if (!rotation.isEmpty())rotation.clear();
	}
	
}
