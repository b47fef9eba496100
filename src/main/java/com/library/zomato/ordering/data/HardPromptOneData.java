package com.library.zomato.ordering.data;

import java.io.Serializable;

/**
 * The first review prompt experiment's data of an order tab ("review_first_exp_bucket"); the
 * second and third are EnterReviewViewData and ReviewPromptData.
 */
public class HardPromptOneData implements Serializable {
}
