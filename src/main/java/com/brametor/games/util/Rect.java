package com.brametor.games.util;

/**
 * An area on the screen: its origin, its size, and its right (x2) and bottom (y2) edges.
 */
public class Rect
{
    public int x, y, width, height, x2, y2;

    public Rect(int x, int y, int width, int height)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        x2 = x + width;
        y2 = y + height;
    }
}
