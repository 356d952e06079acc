/* Stand-in for the mobile-app platform that hosts the pages: a plain replacement over Android's own views. */
package com.galnovex.uap.um.binder;

/** What a page's control builders bind data through; the page itself is one. */
public interface IBinderGroup {
}
