package com.calbedor.sxszf.bean;

/**
 * A channel of a Channels list. It carries cname and documents as a News does, so it opens the
 * same screens.
 */
public class Channel extends News {
}
