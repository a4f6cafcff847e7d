;; What differs between Clojure on the JVM and ClojureScript for the rendering helpers.
(ns coconut.v1.platform
  (:refer-clojure :exclude [format])
  #?(:cljs (:require [goog.string :as gstring] goog.string.format)))

(def format #?(:clj clojure.core/format :cljs gstring/format))

;; Whole stack-trace frames of the language and its runtime; a JVM frame may start with a module.
(def language-specific-stack-trace-element-regex
  #?(:clj #"(?:[\w.$-]+(?:@[\w.-]+)?/)?(?:clojure|java|javax|sun|jdk)\..*"
     :cljs #"(?:.*\W)?(?:cljs\.core|cljs\$core|goog)[.$].*"))
