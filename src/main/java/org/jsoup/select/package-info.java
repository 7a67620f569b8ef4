package org.jsoup.select;
