;; Pure helpers that turn test-run data into text and color keywords for a report: subjects,
;; indentation, wrapped descriptions, pending labels, test-count summaries, and colors for
;; stack-trace lines and the summary.
(ns coconut.v1.rendering
  (:require [coconut.v1.platform :as platform]
            [clojure.string :as cs]))

(defn word-wrap [line]
  (if (empty? line) [] [line]))

(defn render-subject [object]
  (if (string? object) object (pr-str object)))

(defn spacing [n]
  (apply str (take n (repeat \space))))

(defn indent [n]
  ;; Each indent level is four spaces, so level 2 gives eight.
  (spacing (* 4 n)))

(defn stack-trace-element-color [el]
  ;; Elements whose text matches the platform regex are greyed out; all others are red.
  (if (re-matches platform/language-specific-stack-trace-element-regex (str el))
    ::grey
    ::red))

(defn render-suite-duration [duration]
  ;; Dividing by 1000 yields a ratio, which float turns into a decimal string, e.g. 1500 becomes
  ;; "1.5".
  (str (float (/ duration 1000))))

(defn render-list-index [n]
  (platform/format "%s)" n))

(defn render-full-description [context description]
  (let [words (cs/split (transduce (interpose \space) str (conj (vec context) description)) #" ")
        line (volatile! "")
        lines (volatile! [])]
    (doseq [word words]
      (let [updated-line (if (empty? @line) word (str @line \space word))]
        ;; A line is emitted once it passes 80 characters, and it keeps the word that pushed it
        ;; over.
        (if (< 80 (count updated-line))
          (do (vreset! line "")
              (vreset! lines (conj @lines updated-line)))
          (vreset! line updated-line))))
    ;; Adds the unfinished last line, if any.
    (if (empty? @line)
      @lines
      (conj @lines @line))))

(defn pending-reason [reason]
  (if (some? reason)
    (str "PENDING -- " reason)
    "PENDING"))

(defn render-number-of-tests [total-count failing-count pending-count]
  (platform/format (if-not (zero? pending-count)
                     "%s examples, %s failures, %s pending"
                     "%s examples, %s failures")
                   total-count failing-count pending-count))

(defn number-of-tests-color [failing-count pending-count]
  ;; Failures outrank pending tests when picking the color.
  (cond
    (not (zero? failing-count)) ::red
    (not (zero? pending-count)) ::yellow
    :else ::green))
