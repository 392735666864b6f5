/*
 * Adapts TLS socket setup to Android by keeping an ordered list of socket handlers and handing
 * each socket operation to the first handler that claims the socket. The list is fixed at
 * construction: an optional platform handler first, then three lazily created handlers, keeping
 * only those that report support. Cleartext permission comes from the platform network security
 * policy. Certificate chain cleaning prefers the platform trust manager extensions and falls back
 * to a basic cleaner built from createRootIndex.
 */
package net.ralmero;

import android.annotation.SuppressLint;
import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import certificates.BasicChainCleaner;
import certificates.ChainCleaner;

import collections.ArrayFilters;

import http.NetworkProtocol;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import kotlin.jvm.internal.Intrinsics;

import sockets.AlternateSocketHandler;
import sockets.ExtendedSocketHandler;
import sockets.ExtensionsChainCleaner;
import sockets.FallbackSocketHandler;
import sockets.LazySocketHandler;
import sockets.PlatformSocketHandler;
import sockets.TlsSocketHandler;

public final class AndroidTlsPlatform extends WindowUtils {
    public final ArrayList providers;
    /**
     * The same condition the constructor uses to decide whether to add the platform handler: the
     * superclass check plus API level 29 or later.
     */
    public static final boolean supportsCleartextCheck = WindowUtils.Companion.isSupported() && Build.VERSION.SDK_INT >= 29;

   public AndroidTlsPlatform() {
      PlatformSocketHandler platformHandler = null;
      List handlers;
      if (WindowUtils.Companion.isSupported() && Build.VERSION.SDK_INT >= 29) {
         platformHandler = new PlatformSocketHandler();
      }

      // withoutNulls drops the platform slot when it was left null, so below API 29 the list
      // starts with the ExtendedSocketHandler wrapper. The remaining entries keep their order.
      handlers = ArrayFilters.withoutNulls(new TlsSocketHandler[]{platformHandler, new LazySocketHandler(ExtendedSocketHandler.FACTORY), new LazySocketHandler(AlternateSocketHandler.FACTORY), new LazySocketHandler(FallbackSocketHandler.FACTORY)});
      Collection supported = (Collection)(new ArrayList());
      Iterator iterator = handlers.iterator();

      while(true) {
         while(iterator.hasNext()) {
            Object handler = iterator.next();
            // Handlers that report no support are removed once here, so later socket lookups never
            // consider them.
            if (((TlsSocketHandler)handler).isSupported()) {
               supported.add(handler);
            }
         }

         this.providers = (ArrayList)supported;
         return;
      }
   }

    @Override
   public void setupSocket(SSLSocket socket, String host, List<? extends NetworkProtocol> protocols) {
      Intrinsics.f(protocols, "protocols");
      Iterator iterator = this.providers.iterator();

      Object candidate;
      while(true) {
         if (!iterator.hasNext()) {
            candidate = null;
            break;
         }

         candidate = iterator.next();
         // The first match wins, so list order sets the priority among handlers that accept the
         // same socket. When none matches, the socket is left unconfigured and no error is raised.
         if (((TlsSocketHandler)candidate).matchesSocket(socket)) {
            break;
         }
      }

      TlsSocketHandler handler = (TlsSocketHandler)candidate;
      if (handler != null) {
         handler.configureSocket(socket, host, protocols);
      }

   }

    @Override
   public String readSelectedProtocol(SSLSocket socket) {
      Iterator iterator = this.providers.iterator();

      Object candidate;
      String protocol;
      while(true) {
         protocol = null;
         if (!iterator.hasNext()) {
            candidate = null;
            break;
         }

         candidate = iterator.next();
         if (((TlsSocketHandler)candidate).matchesSocket(socket)) {
            break;
         }
      }

      TlsSocketHandler handler = (TlsSocketHandler)candidate;
      // protocol stays null when no handler matches the socket.
      if (handler != null) {
         protocol = handler.selectedProtocol(socket);
      }

      return protocol;
   }

   @Override
   @SuppressLint("NewApi")
   public boolean allowsCleartext(String hostname) {
      Intrinsics.f(hostname, "hostname");
      // The hostname overload of isCleartextTrafficPermitted needs API 24, which is why the lint
      // check is suppressed. The answer follows the app's network security configuration for that
      // host.
      return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
   }

    @Override
    public ChainCleaner createChainCleaner(X509TrustManager trustManager) {
        ChainCleaner cleaner = null;
        X509TrustManagerExtensions extensions = null;
        try {
            extensions = new X509TrustManagerExtensions(trustManager);
        } catch (IllegalArgumentException e) {
            // trust manager not supported by the extensions; use the basic cleaner
        }

        if (extensions != null) {
            cleaner = new ExtensionsChainCleaner(trustManager, extensions);
        }

        // cleaner is null only when the extensions could not be created. In that case a
        // BasicChainCleaner is built from the superclass's root index of the same trust manager.
        return cleaner == null ? new BasicChainCleaner(this.createRootIndex(trustManager)) : cleaner;
    }

}
