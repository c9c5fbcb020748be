/*
 * Draws a bevelled AWT button in one of three looks chosen by a status code, showing an image when
 * one is given and the label otherwise, and tests whether a point lies inside it. Callers set the
 * status and call paint from their own paint cycle; the button registers no listeners.
 */
package com.brametor.games.gfx;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

public class GButton {
	int originX;
	int originY;
	int width;
	int height;
	private String label;
	private Image image = null;
	
	public static int kSTATUS_NORMAL = 0;
	public static int kSTATUS_FOCUSED = 1;
	public static int kSTATUS_DISABLED = 2;
	
	/**
	 * Values outside the three kSTATUS codes make paint draw nothing.
	 */
	private int status  = kSTATUS_NORMAL;
	
	protected Font smallFont = new Font("Arial",Font.PLAIN,16);
	public GButton(int x, int y, int width, int height, String label){
		this.originX  = x;
		this.originY  = y;
		this.width  = width;
		this.height = height;
		this.label = label;
	}
	public GButton(int originX, int originY, int width, int height, String label, Image image){
		this(originX, originY, width, height, label);
		this.image = image;
	}
	
	public int getStatus(){
		return status;
		
	}
	
	public void paint(Graphics g){
		g.setFont(smallFont);
		if (status == kSTATUS_NORMAL) {
			paintNormalButton(g);
		}else if (status == kSTATUS_FOCUSED) {
			paintPressedButton(g);
		}else if (status == kSTATUS_DISABLED) {
			paintDisabledButton(g);
		}
		
	}
	
	public void setStatus(int statusNum){
		status = statusNum;
		
	}
	
	private void paintNormalButton(Graphics g){
			g.setColor(new Color(180,180,180));
			g.fillRect(originX, originY, width, height);
			g.setColor(Color.black);
			// Top and left edges get the light line and bottom and right the dark one, so the
			// button looks raised; drawRect outlines width+1 by height+1 pixels.
			g.drawRect(originX, originY, width, height);
			g.setColor(new Color(230,230,230));
			g.drawLine(originX+1, originY+1, originX+1, originY+1+height-2);
			g.drawLine(originX+1, originY+1, originX+1+width-2, originY+1);
			g.setColor(new Color(90,90,90));
			g.drawLine(originX+2, originY+1+height-2, originX+1+width-2, originY+1+height-2);
			g.drawLine(originX+1+width-2, originY+2, originX+1+width-2, originY+1+height-2);
			g.setColor(Color.black);
			if (image != null){
			    g.drawImage(image,originX+2,originY+2,null);
			}else{
				// The baseline sits a third of the height above the bottom, so height 28 gives
				// originY+19.
				g.drawString(label, originX+3, originY+height - (height/3));
			}
		
	}
	
	private void paintPressedButton(Graphics g){
		g.setColor(new Color(180,180,180));
		g.fillRect(originX, originY, width, height);
		g.setColor(Color.black);
		g.drawRect(originX, originY, width, height);
		// Swapping the light and dark lines makes the button look sunk; the image moves one pixel
		// right and down, and the label one pixel right and four down.
		g.setColor(new Color(90,90,90));
		g.drawLine(originX+1, originY+1, originX+1, originY+1+height-2);
		g.drawLine(originX+1, originY+1, originX+1+width-2, originY+1);
		g.setColor(new Color(230,230,230));
		g.drawLine(originX+2, originY+1+height-2, originX+1+width-2, originY+1+height-2);
		g.drawLine(originX+1+width-2, originY+2, originX+1+width-2, originY+1+height-2);
		g.setColor(Color.black);
		if (image != null){
		    g.drawImage(image,originX+3,originY+3,null);
		}else{
		    g.drawString(label,originX+4,originY+4+height - (height/3));	
		}
	
		
	}
	
	private void paintDisabledButton(Graphics g){
		// Flat lighter fill with no bevel; only a text label is greyed, and an image is drawn
		// unchanged.
		g.setColor(new Color(220,220,220));
		g.fillRect(originX, originY, width, height);
		g.setColor(Color.black);
		g.drawRect(originX, originY, width, height);
		g.setColor(Color.black);
		if (image != null){
		    g.drawImage(image,originX+3,originY+3,null);
		}else{
			g.setColor(new Color(120,120,120));
		    g.drawString(label,originX+4,originY+4+height - (height/3));	
		}
		
	
		
	}
	
	public boolean isHit(int x, int y){
		// Strict comparisons leave points on the border outside the button.
		if (x > originX && x < (originX+width) && y > originY && y < (originY+height)){
			return true;
		}
		
		return false;
	}
	
}
