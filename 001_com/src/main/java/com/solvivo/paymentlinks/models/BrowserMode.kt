package com.solvivo.paymentlinks.models

/** The browser modes that the boot response's presentation and setBrowserMode name. */
enum class BrowserMode { CCT, TWA, EXTERNAL, WEBVIEW }
