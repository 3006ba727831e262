// Stand-in for Facebook Audience Network's Ad (not served here): the type every ad and listener call names.
package com.facebook.ads;

/** An ad as its listeners see it. */
public interface Ad {
}
