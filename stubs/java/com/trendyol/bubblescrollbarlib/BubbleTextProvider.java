// Stands in for the bubble text provider of com.trendyol.bubblescrollbarlib (a scroll bar library
// served nowhere here): the text shown in the bubble for an adapter position.
package com.trendyol.bubblescrollbarlib;

public interface BubbleTextProvider {
    String provideBubbleText(int position);
}
