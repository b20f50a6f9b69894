package com.g8z.rm1.dvp7.utils;

/**
 * Only the type of HomeFragment's unused field "se"; no member of it is called.
 */
public class SequenceEncoderMp4 {
}
