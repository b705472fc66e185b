/*
 * Bundles several context-backed services in one class: a Glide module loader that works by
 * reflection, a LoaderFactory whose type field picks the ContextLoader variant, PackageManager
 * lookups, an instant-app check on the binder caller, rebind and unbind logging, and the y3 method
 * zza, which builds and caches an overrides object. Each instance holds only a context and a type,
 * and only createFactory reads the type. The single-argument constructor sets the type to 7, which
 * createFactory treats like any unlisted value. zza shares n3_2.a as a process-wide cache guarded
 * by the n3_2 class lock.
 */
package com.app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.StrictMode;
import android.os.UserManager;
import android.util.Log;

import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.module.GlideModule;
import com.google.android.gms.internal.measurement.h3_2;
import com.google.android.gms.internal.measurement.l3_2;
import com.google.android.gms.internal.measurement.n3_2;
import com.google.android.gms.internal.measurement.t3_2;
import com.google.android.gms.internal.measurement.v3_2;
import com.google.android.gms.internal.measurement.w3_2;
import com.google.android.gms.internal.measurement.x3_2;
import com.google.android.gms.internal.measurement.y3;

import loader.ContextLoader;
import loader.Loader;
import loader.LoaderFactory;
import loader.LoaderRegistry;

import measurement.MeasurementService;
import measurement.ServiceLogger;

import platform.PlatformChecks;

import com.bumptech.glide.util.Preconditions;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

public final class ContextService implements LoaderFactory, y3 {

    /**
     * Values 1 and 2 select ContextLoader modes 0 and 1; every other value selects mode 2.
     */
    public final int type;
    public final Context context;

    public ContextService(Context context, int type) {
        this.type = type;
        this.context = context;
    }

    public ContextService(Context context) {
        this.type = 7;
        Preconditions.checkNotNull(context);
        this.context = context;
    }

    /**
     * Returns the module: a load failure throws IllegalArgumentException, a construction failure
     * throws via throwGlideModuleError, and an instance that is no GlideModule ends in the
     * RuntimeException below.
     */
    public static GlideModule loadGlideModule(String className) {
        Class<?> moduleClass;
        try {
            moduleClass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }
        Object module;
        try {
            module = moduleClass.getDeclaredConstructor().newInstance();
        } catch (InstantiationException e) {
            // throwGlideModuleError always throws, so each throw null is never reached. It only
            // lets Java's flow analysis see that module is assigned after the try.
            throwGlideModuleError(moduleClass, e);
            throw null;
        } catch (IllegalAccessException e) {
            throwGlideModuleError(moduleClass, e);
            throw null;
        } catch (NoSuchMethodException e) {
            throwGlideModuleError(moduleClass, e);
            throw null;
        } catch (InvocationTargetException e) {
            throwGlideModuleError(moduleClass, e);
            throw null;
        }
        if (!(module instanceof GlideModule)) {
            throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
        }
        return (GlideModule) module;
    }

    /**
     * Wraps any reflective construction failure, naming the class in the message and keeping the
     * cause.
     */
    public static void throwGlideModuleError(Class<?> moduleClass, ReflectiveOperationException exception) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + moduleClass, exception);
    }

    @Override
    public final Loader createFactory(LoaderRegistry registry) {
        switch (this.type) {
            case 1:
                return new ContextLoader(this.context, 0);
            case 2:
                return new ContextLoader(this.context, 1);
            default:
                return new ContextLoader(this.context, 2);
        }
    }

    /**
     * Makes two PackageManager lookups: first the package's ApplicationInfo with no flags, then
     * its label. An unknown package throws NameNotFoundException to the caller.
     */
    public final CharSequence getAppLabel(String packageName) throws PackageManager.NameNotFoundException {
        Context context = this.context;
        return context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(packageName, 0));
    }

    public final ApplicationInfo getApplicationInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public final PackageInfo getPackageInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public final boolean isCallerInstantApp() {
        Context context = this.context;
        // A call from this same process uid is judged by this app's own instant-app status.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return PlatformChecks.isInstantApp(context);
        }
        // For another caller, the package name is resolved from the uid only on O or later. Before
        // O, or when no name is found, the answer is false.
        if (PlatformChecks.isAtLeastO()) {
            String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (nameForUid != null) {
                return context.getPackageManager().isInstantApp(nameForUid);
            }
        }
        return false;
    }

    public final void logRebind(Intent intent) {
        // A null intent is logged as an error instead of being dereferenced; otherwise only its
        // action is logged verbosely.
        if (intent == null) {
            getLogger().errorLog.log("onRebind called with null intent");
        } else {
            getLogger().verboseLog.logValue(intent.getAction(), "onRebind called. action");
        }
    }

    public final void logUnbind(Intent intent) {
        if (intent == null) {
            getLogger().errorLog.log("onUnbind called with null intent");
            return;
        }
        String action = intent.getAction();
        getLogger().verboseLog.logValue(action, "onUnbind called for intent. action");
    }

    /**
     * Returns the cached n3_2.a if it is set. Otherwise it builds the value once under the class
     * lock, so concurrent callers share one result. Only eng or userdebug builds signed with
     * dev-keys or test-keys try the overrides file; all other builds get v3_2.b.
     */
    @Override
    public final Object zza() {
        Context context = this.context;
        Object flags = t3_2.f;
        w3_2 overrides;
        synchronized (n3_2.class) {
            overrides = n3_2.a;
            if (overrides == null) {
                String buildType = Build.TYPE;
                String buildTags = Build.TAGS;
                if (!buildType.equals("eng") && !buildType.equals("userdebug")
                        || !buildTags.contains("dev-keys") && !buildTags.contains("test-keys")) {
                    overrides = v3_2.b;
                } else {
                    UserManager userManager = h3_2.a;
                    // From N on, the file is looked up in device-protected storage. The switched
                    // context is also the one whose package name is logged below.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !context.isDeviceProtectedStorage()) {
                        context = context.createDeviceProtectedStorageContext();
                    }
                    // Disk reads and writes are allowed for this thread during the file work. The
                    // earlier policy is restored in the finally block, even when parsing throws.
                    StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
                    try {
                        StrictMode.allowThreadDiskWrites();
                        File candidate;
                        try {
                            // If getDir throws, the failure is logged and treated as if there were
                            // no file.
                            candidate = new File(context.getDir("phenotype_hermetic", 0), "overrides.txt");
                        } catch (RuntimeException e) {
                            Log.e("HermeticFileOverrides", "no data dir", e);
                            candidate = null;
                        }
                        w3_2 fileOverride;
                        if (candidate != null && candidate.exists()) {
                            fileOverride = new x3_2(candidate);
                        } else {
                            fileOverride = v3_2.b;
                        }
                        // The file is read only when fileOverride.b() is true; otherwise the
                        // result is v3_2.b.
                        if (!fileOverride.b()) {
                            overrides = v3_2.b;
                        } else {
                            File overridesFile = (File) fileOverride.a();
                            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(overridesFile)));
                            l3_2 parsed;
                            try {
                                SimpleArrayMap<String, SimpleArrayMap<String, String>> packageFlags = new SimpleArrayMap<>();
                                HashMap<String, String> decodedValues = new HashMap<>();
                                while (true) {
                                    String line = reader.readLine();
                                    if (line == null) {
                                        break;
                                    }
                                    // Each line must be package, flag and value separated by
                                    // spaces. The limit of 3 keeps any further spaces inside the
                                    // value, and a line with fewer parts is logged and skipped.
                                    // For example, "pkg a%20b x y" gives package pkg, flag "a b"
                                    // and value "x y".
                                    String[] parts = line.split(" ", 3);
                                    if (parts.length != 3) {
                                        Log.e("HermeticFileOverrides", "Invalid: " + line);
                                        continue;
                                    }
                                    String packageName = new String(parts[0]);
                                    String flagName = Uri.decode(new String(parts[1]));
                                    // Decoded values are cached by their raw text, so a repeated
                                    // value is decoded only once. A value is cached only when it
                                    // is under 1024 characters or when decoding returned the raw
                                    // string object itself.
                                    String value = decodedValues.get(parts[2]);
                                    if (value == null) {
                                        String rawValue = new String(parts[2]);
                                        value = Uri.decode(rawValue);
                                        if (value.length() < 1024 || value == rawValue) {
                                            decodedValues.put(rawValue, value);
                                        }
                                    }
                                    // Flags are grouped per package. A later line with the same
                                    // package and flag overwrites the earlier value.
                                    if (!packageFlags.containsKey(packageName)) {
                                        packageFlags.put(packageName, new SimpleArrayMap<>());
                                    }
                                    packageFlags.get(packageName).put(flagName, value);
                                }
                                Log.w("HermeticFileOverrides",
                                        "Parsed " + overridesFile.toString() + " for Android package " + context.getPackageName());
                                parsed = new l3_2(packageFlags);
                            } catch (Throwable failure) {
                                try {
                                    reader.close();
                                } catch (Throwable closeFailure) {
                                    try {
                                        Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(failure, closeFailure);
                                    } catch (Exception ignored) {
                                    }
                                }
                                throw failure;
                            }
                            reader.close();
                            // An IOException from opening, reading or closing ends in a
                            // RuntimeException. In that case n3_2.a stays unset, so the next call
                            // tries again.
                            overrides = new x3_2(parsed);
                        }
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    } finally {
                        StrictMode.setThreadPolicy(policy);
                    }
                }
                n3_2.a = overrides;
            }
        }
        return overrides;
    }

    public final ServiceLogger getLogger() {
        // Fetches the logger from the MeasurementService instance for this context and passes it
        // to checkInitialized before returning it.
        ServiceLogger logger = MeasurementService.getInstance(this.context, null, null).logger;
        MeasurementService.checkInitialized(logger);
        return logger;
    }
}
