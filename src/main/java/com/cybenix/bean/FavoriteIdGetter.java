package com.cybenix.bean;

/**
 * Declares no members of its own beyond implementing b6.b_2.
 */
public final class FavoriteIdGetter implements b6.b_2 {
}
