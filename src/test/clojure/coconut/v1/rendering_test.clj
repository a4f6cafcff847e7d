;; Checks the rendering helpers against literal expected strings and color keywords. The
;; stack-trace test takes real frames from a caught parse failure, so each prefix check runs on
;; genuine JVM frames.
(ns coconut.v1.rendering-test
  (:require [clojure.test :refer [deftest is]]
            [coconut.v1.rendering :as r]))

(deftest subject-and-description
  (is (= ":a" (r/render-subject :a)))
  (is (= "x" (r/render-subject "x")))
  (is (= ["x"] (r/word-wrap "x")))
  (is (= [] (r/word-wrap "")))
  (is (= ["a b c"] (r/render-full-description ["a" "b"] "c"))))

(deftest description-wraps-past-80-keeping-the-overflowing-word
  ;; Joined, nine nine-letter words take 9*9+8 = 89 characters; eight take only 79, so the ninth
  ;; word crosses 80 yet stays on the first line, and "end" moves to the next.
  (let [word (apply str (repeat 9 \w))]
    (is (= [(apply str (interpose \space (repeat 9 word))) "end"]
           (r/render-full-description (repeat 8 word) (str word " end"))))))

(deftest indentation-and-list-numbers
  (is (= "   " (r/spacing 3)))
  (is (= "        " (r/indent 2)))
  (is (= "1)" (r/render-list-index 1))))

(deftest pending-label
  (is (= "PENDING -- slow" (r/pending-reason "slow")))
  (is (= "PENDING" (r/pending-reason nil))))

(deftest stack-trace-line-color
  (let [trace (.getStackTrace (try (Integer/parseInt "x") (catch Exception e e)))
        frame (fn [prefix] (first (filter #(.startsWith (.getClassName %) prefix) trace)))]
    (is (= ::r/grey (r/stack-trace-element-color (frame "java."))))
    (is (= ::r/grey (r/stack-trace-element-color (frame "clojure."))))
    (is (= ::r/red (r/stack-trace-element-color (frame "coconut."))))
    ;; Plain strings are matched too; a frame outside the language prefixes stays red.
    (is (= ::r/red (r/stack-trace-element-color "my.app.core$run.invoke(core.clj:10)")))))

(deftest summary-and-its-color
  (is (= "3 examples, 1 failures, 2 pending" (r/render-number-of-tests 3 1 2)))
  ;; The pending part is dropped when the count is zero.
  (is (= "3 examples, 0 failures" (r/render-number-of-tests 3 0 0)))
  ;; Failures outrank pending when choosing the color.
  (is (= ::r/red (r/number-of-tests-color 1 1)))
  (is (= ::r/yellow (r/number-of-tests-color 0 1)))
  (is (= ::r/green (r/number-of-tests-color 0 0))))

(deftest suite-duration
  ;; The input is milliseconds, and the output is seconds.
  (is (= "1.5" (r/render-suite-duration 1500))))
