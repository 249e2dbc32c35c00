package com.cybenix.bean;

/**
 * Held in VodCategory_.__ID_GETTER and shared with VodCategoryCursor as ID_GETTER.
 */
public final class VodCategoryIdGetter implements b6.b_2 {
}
