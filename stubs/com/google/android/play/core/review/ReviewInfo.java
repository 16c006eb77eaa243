// Stand-in for Play in-app review (not served): the token a review flow needs.
package com.google.android.play.core.review;

public class ReviewInfo {
}
