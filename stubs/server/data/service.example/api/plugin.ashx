[
  {"Name": "Star Racer", "Type": "Racing", "Size": "18.4 MB", "Version": "2.3.1",
   "Description": "Race through neon cities and tune your car between the rounds.",
   "Icon": "http://service.example/res/icon_1.png",
   "bg": "http://service.example/res/shot_1a.png,http://service.example/res/shot_1b.png",
   "Url": "http://service.example/download/games/star_racer.apk"},
  {"Name": "Castle Keeper", "Type": "Strategy", "Size": "32.0 MB", "Version": "1.0.7",
   "Description": "Build walls, train archers and hold the castle for forty nights.",
   "Icon": "http://service.example/res/icon_2.png",
   "bg": "http://service.example/res/shot_2a.png,http://service.example/res/shot_2b.png,http://service.example/res/shot_2c.png",
   "Url": "http://service.example/download/games/castle_keeper.apk"},
  {"Name": " ", "Type": "Puzzle", "Size": "6.2 MB", "Version": "0.9",
   "Description": "An entry whose name is missing: its page shows only the download button.",
   "Icon": "http://service.example/res/icon_3.png",
   "bg": "http://service.example/res/shot_3a.png,http://service.example/res/shot_3b.png",
   "Url": "http://service.example/download/games/unnamed.apk"}
]
