package com.application.zomato.data;

import java.io.Serializable;

/**
 * The "tag" object of a search suggestion. Nothing reads its fields yet, so none are declared.
 */
public class Tag implements Serializable {
}
