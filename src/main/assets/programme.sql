CREATE TABLE day (id INTEGER PRIMARY KEY, date TEXT);
CREATE TABLE hall (id INTEGER PRIMARY KEY, name TEXT);
CREATE TABLE section (id INTEGER PRIMARY KEY, day_id INTEGER, hall_id INTEGER, time_from TEXT, time_to TEXT,
    title TEXT, personal INTEGER DEFAULT 0);
CREATE TABLE poster (id INTEGER PRIMARY KEY, number TEXT, title TEXT, authors TEXT);
CREATE TABLE user (id INTEGER, first_start INTEGER);

INSERT INTO day VALUES (1, '2019-05-09'), (2, '2019-05-10');
INSERT INTO hall VALUES (1, 'Hall A'), (2, 'Hall B'), (3, 'Hall C');
INSERT INTO section (id, day_id, hall_id, time_from, time_to, title) VALUES
    (1, 1, 1, '11:00', '12:30', 'Facial surgery'),
    (2, 1, 1, '09:00', '10:30', 'Opening session'),
    (3, 1, 2, '09:30', '11:00', 'Breast surgery'),
    (4, 1, 3, '14:00', '15:30', 'Injectables workshop'),
    (5, 2, 2, '10:00', '11:30', 'Body contouring'),
    (6, 2, 3, '09:00', '10:30', 'Rhinoplasty'),
    (7, 2, 2, '12:00', '13:00', 'Closing session');
INSERT INTO poster VALUES
    (1, 'P01', 'Outcomes of fat grafting', 'A. Lopez, M. Novak'),
    (2, 'P02', 'Scar care after surgery', 'J. Smith'),
    (3, 'P03', 'Local anaesthesia in day surgery', 'K. Dvorak, L. Garcia'),
    (4, 'P04', 'Patient satisfaction survey', 'R. Perez');
INSERT INTO user VALUES (0, 0);
