/*
 * An empty class with no fields or methods.
 */
package com.bellaria.quickplay.ui.placeholder;

public class Placeholder {



}
