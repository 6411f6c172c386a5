package com.bravanor.bellyfatarabic;

/**
 * Holds no fields or methods.
 */
public class ListItemStandard {
}
