/*
 * Holds one menu item's three strings, each read and written through an overloaded one-letter
 * method pair.
 */
package com.velrozo.widget.menuGroupView;

/** w title, n id, m picture address. */
public class MenuGroupBean {

    private String title, id, image;

    /**
     * The no-argument form reads and the one-argument form writes.
     */
    public String w() { return title; }
    public void w(String title) { this.title = title; }
    public String n() { return id; }
    public void n(String id) { this.id = id; }
    public String m() { return image; }
    public void m(String image) { this.image = image; }
}
