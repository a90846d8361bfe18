/*
 * Declares a public final class that has no fields, methods or explicit constructor.
 */
package com.ch88.screens;

public final class ConstantsHolder {
}
