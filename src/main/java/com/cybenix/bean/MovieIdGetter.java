package com.cybenix.bean;

/**
 * Held in Movie_.__ID_GETTER and returned from Movie_.getIdGetter().
 */
public final class MovieIdGetter implements b6.b_2 {
}
