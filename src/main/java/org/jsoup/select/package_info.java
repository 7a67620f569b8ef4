package org.jsoup.select;

interface package_info {}
