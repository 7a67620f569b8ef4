package org.jsoup.nodes;
