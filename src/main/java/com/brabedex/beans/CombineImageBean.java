/*
 * Groups an ImageView with four int measures: top, bottom, height and widht. It is not a BaseBean,
 * so nothing fills it from JSON. Each int stays 0 and the image stays null until a caller sets it
 * through the setters.
 */
package com.brabedex.beans;

import android.widget.ImageView;

public class CombineImageBean {
    private int bottom;
    private int height;
    private int top;
    private int widht;
    private ImageView image;
    public int getBottom() {
        return bottom;
    }
    public int getHeight() {
        return height;
    }
    public ImageView getImage() {
        return image;
    }
    public int getTop() {
        return top;
    }
    public int getWidht() {
        return widht;
    }
    public void setBottom(int bottom) {
        this.bottom = bottom;
    }
    public void setHeight(int height) {
        this.height = height;
    }
    public void setImage(ImageView image) {
        this.image = image;
    }
    public void setTop(int top) {
        this.top = top;
    }
    public void setWidht(int widht) {
        this.widht = widht;
    }
    
    
    
}
