package com.ixleto.student.widgets.swipeMenu;

/**
 * Swipe menu creator. provide create menu detail method. call back when create the menu.
 * 
 */
public interface SwipeMenuCreator {

	/**
	 * Fills the given menu in place; nothing is returned.
	 */
	void create(SwipeMenu menu);

}
