package com.sytera.ads;

/**
 * Stand-in for an advert slot of the maker's ad library, as its ad server would describe it. None
 * is ever loaded here.
 */
public class Slot {
}
