package org.jsoup.nodes;

interface package_info {}
