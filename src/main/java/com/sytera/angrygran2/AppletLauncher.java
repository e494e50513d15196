/*
 * Declares an empty public class with no fields or methods.
 */
package com.sytera.angrygran2;

public class AppletLauncher
{
}
